package com.zallelor.together.capstone;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link c1_china#newInstance} factory method to
 * create an instance of this fragment.
 */
public class c1_china extends Fragment {
    /**
     * Argument bundle keys written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * The list is kept across calls, and each onActivityCreated on the same instance empties and
     * refills it.
     */
    ArrayList<MyData> data =new ArrayList<MyData>();
    MyPhoneAdapter adapter;
    ListView listView;

    public c1_china() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment c1_china.
     */
    public static c1_china newInstance(String param1, String param2) {
        c1_china fragment = new c1_china();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Rows show in insertion order. 다래원 and 철가방 share a number and both stay listed.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        data.clear();

        MyData useData = new MyData("짜장나라", "054-937-9994");
        data.add(useData);

        useData = new MyData("굴다리반점", "054-636-2227");
        data.add(useData);
        useData = new MyData("다래원", "054-636-2071");
        data.add(useData);
        useData = new MyData("철가방", "054-636-2071");
        data.add(useData);
        useData = new MyData("황가네반점", "054-633-5445");
        data.add(useData);
        useData = new MyData("풍기왕손짜장", "054-635-5957");
        data.add(useData);
        useData = new MyData("풍기반점", "054-636-2508");
        data.add(useData);
        useData = new MyData("손짜장", "054-636-7782");
        data.add(useData);
        useData = new MyData("동부식당", "054-636-6757");
        data.add(useData);
        useData = new MyData("소백루", "054-636-2623");
        data.add(useData);
        useData = new MyData("천궁", "054-634-3535");
        data.add(useData);

        adapter = new MyPhoneAdapter(getActivity().getApplicationContext(), R.layout.custom, data);
        // R.id.listView1 is looked up through the activity. It is reachable once this fragment's
        // layout is attached.
        listView = getActivity().findViewById(R.id.listView1);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }


    /**
     * attachToRoot is false, and the fragment manager attaches the view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_c1_china, container, false);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for passing interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

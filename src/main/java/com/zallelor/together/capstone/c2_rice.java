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
 * Use the {@link c2_rice#newInstance} factory method to
 * create an instance of this fragment.
 */
public class c2_rice extends Fragment {
    /**
     * Argument bundle keys written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Emptied and refilled on every onActivityCreated call, so repeated calls keep one row each.
     */
    private ArrayList<MyData> data =new ArrayList<MyData>();
    private MyPhoneAdapter adapter;
    private ListView listView;

    public c2_rice() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment c2_rice.
     */
    public static c2_rice newInstance(String param1, String param2) {
        c2_rice fragment = new c2_rice();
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
     * Four entries, shown in the order added.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        data.clear();

        MyData useData = new MyData("오거리순대국밥", "054-636-9831");
        data.add(useData);
        useData = new MyData("풍기소머리국밥", "054-636-3324");
        data.add(useData);
        useData = new MyData("복돌이인삼순대", "054-632-8886");
        data.add(useData);
        useData = new MyData("몽땅해장국", "054-636-9820");
        data.add(useData);

        adapter = new MyPhoneAdapter(getActivity().getApplicationContext(), R.layout.custom, data);
        // R.id.clistView2 is found through the activity's view tree, which contains this
        // fragment's layout once attached.
        listView = getActivity().findViewById(R.id.clistView2);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_c2_rice, container, false);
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

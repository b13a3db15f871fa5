/*
 * A fragment that shows a fixed list of campus facility names and phone numbers. onCreateView
 * inflates the layout. onActivityCreated then builds the rows, wraps them in a MyPhoneAdapter and
 * attaches it to a ListView it finds through the host activity. onCreate copies the newInstance
 * arguments into two fields. onButtonPressed forwards a Uri to mListener whenever one is set.
 */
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
 * Use the {@link c10_in_facility#newInstance} factory method to
 * create an instance of this fragment.
 */
public class c10_in_facility extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;


    /**
     * The list lives as long as this fragment instance. onActivityCreated empties and refills it,
     * as it runs again each time the view is made again.
     */
    private ArrayList<MyData> data =new ArrayList<MyData>();
    /**
     * Rebuilt on each onActivityCreated, together with listView, around the same data list.
     */
    private MyPhoneAdapter adapter;
    private ListView listView;

    public c10_in_facility() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment c10_in_facility.
     */
    public static c10_in_facility newInstance(String param1, String param2) {
        // The arguments travel in a Bundle so the system can recreate the fragment through the
        // empty constructor and still return them in onCreate.
        c10_in_facility fragment = new c10_in_facility();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the constructor rather than
        // newInstance. In that case both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        data.clear();

        // Each row is a name then a phone number. There are 28 rows, shown in the order they are
        // added here. Some numbers repeat, for example the fifth and sixth rows both use
        // 054-630-1216, and they still appear as separate rows.
        MyData useData = new MyData("생활관장", "054-630-1011");
        data.add(useData);
        useData = new MyData("일신재행정실", "054-630-1015");
        data.add(useData);
        useData = new MyData("사임당관행정실", "054-630-1430");
        data.add(useData);
        useData = new MyData("삼봉관행정실", "054-630-1420");
        data.add(useData);
        useData = new MyData("회헌재", "054-630-1216");
        data.add(useData);
        useData = new MyData("고운재", "054-630-1216");
        data.add(useData);
        useData = new MyData("일신재식당", "054-630-1057");
        data.add(useData);
        useData = new MyData("삼봉관식당", "054-630-1449");
        data.add(useData);
        useData = new MyData("신문사", "054-630-1120");
        data.add(useData);
        useData = new MyData("방송국", "054-630-1100");
        data.add(useData);
        useData = new MyData("박물관", "054-630-1156");
        data.add(useData);
        useData = new MyData("학군단", "054-630-1396");
        data.add(useData);
        useData = new MyData("공무원사관학교행정팀", "054-630-1215");
        data.add(useData);
        useData = new MyData("철도사관학교행정팀", "054-630-1400");
        data.add(useData);
        useData = new MyData("영어사관학교행정팀", "054-630-1242");
        data.add(useData);
        useData = new MyData("한국학센터", "054-630-1248");
        data.add(useData);
        useData = new MyData("산학협력지원팀", "054-630-1301");
        data.add(useData);
        useData = new MyData("창업보육센터", "054-630-1309");
        data.add(useData);
        useData = new MyData("창업교육센터", "054-630-1301");
        data.add(useData);
        useData = new MyData("중소기업산학협력센터", "054-630-1154");
        data.add(useData);
        useData = new MyData("영어영재교육센터", "054-630-1314");
        data.add(useData);
        useData = new MyData("출판부", "054-630-1175");
        data.add(useData);
        useData = new MyData("안내실(종합상황실)", "054-630-1101");
        data.add(useData);
        useData = new MyData("서점", "054-630-1131");
        data.add(useData);
        useData = new MyData("dyu카페(다산관)", "054-630-1134");
        data.add(useData);
        useData = new MyData("dyu카페(복지동)", "054-630-1132");
        data.add(useData);
        useData = new MyData("dyu카페(dyu타워)", "054-630-1718");
        data.add(useData);
        useData = new MyData("총학생회의실", "054-630-1123");
        data.add(useData);

        // The adapter gets the application context, the custom row layout and the same list object
        // that was just filled.
        adapter = new MyPhoneAdapter(getActivity().getApplicationContext(), R.layout.custom, data);
        // Searches the activity's view tree rather than this fragment's own view. This relies on
        // the layout from onCreateView already being attached when onActivityCreated runs.
        listView = getActivity().findViewById(R.id.clistView10);
        listView.setAdapter(adapter);
        // Single choice mode lets at most one row be checked at a time.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_c10_in_facility, container, false);
    }

    public void onButtonPressed(Uri uri) {
        // Nothing happens while mListener is null, for example after onDetach.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to its former host.
        mListener = null;
    }

    /**
     * Callback for passing interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

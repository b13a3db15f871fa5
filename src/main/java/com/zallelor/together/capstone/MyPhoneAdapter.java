/*
 * Binds a list of MyData entries to rows of a given layout. Each row shows a name, a phone number
 * and a button that opens the phone dialer with that number. The list and the layout id come from
 * the constructor, and getView reuses a recycled row when one is offered, inflating a new row only
 * when it is not.
 */
package com.zallelor.together.capstone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyPhoneAdapter extends BaseAdapter {
    private Context maincon;
    private LayoutInflater inflater;
    private int layout;
    private ArrayList<MyData> data = new ArrayList<MyData>();

    /**
     * Keeps the caller's list by reference rather than copying it. The layout passed here must
     * contain textView1, textView2 and dialButton1, because getView looks them up.
     */
    public MyPhoneAdapter(Context context, int alayout, ArrayList<MyData> adata) {
        maincon = context;
        layout = alayout;
        data = adata;
        inflater = (LayoutInflater) maincon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions rather than the items themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates with attachToRoot false, because the ListView itself adds the returned row to
        // the parent.
        if(convertView == null) {
            convertView = inflater.inflate(layout, parent, false);
        }

        TextView nameText = convertView.findViewById(R.id.textView1);
        nameText.setText(data.get(position).getName());

        TextView numberText = convertView.findViewById(R.id.textView2);
        numberText.setText(data.get(position).getPhoneNumber());

        Button dialButton = convertView.findViewById(R.id.dialButton1);
        // A new listener is set on every bind, so a recycled button dials the number at its
        // current position rather than the row it was first made for.
        dialButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), data.get(position).getName() + "의 번호를 다이얼로 이동합니다.", Toast.LENGTH_SHORT).show();
                try {
                    // ACTION_DIAL only fills in the number in the dialer, and the user still
                    // places the call. If no app handles it, the failure is logged instead of
                    // crashing.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + data.get(position).getPhoneNumber()));
                    v.getContext().startActivity(callIntent);
                } catch(ActivityNotFoundException e) {
                    Log.e("다이얼이동", "다이얼이동에 실패했습니다.", e);
                }
            }
        });

        return convertView;
    }
}

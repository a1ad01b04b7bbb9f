package com.ch999.finance.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.finance.R;

/** The rows of the record screens (activity_finance_records_page): a title line and an info line each. */
final class RecordRows {
    private RecordRows() {
    }

    /** Sets the page's title bar text and returns its list. */
    static LinearLayout page(Activity activity, int title) {
        ((TextView) activity.findViewById(R.id.records_title)).setText(title);
        return activity.findViewById(R.id.records_list);
    }

    /** Adds a row to the list; info may be empty (then only the title shows). */
    static View add(LinearLayout list, String title, String info) {
        View row = LayoutInflater.from(list.getContext()).inflate(R.layout.item_finance_records_row, list, false);
        ((TextView) row.findViewById(R.id.records_row_title)).setText(title);
        TextView infoView = row.findViewById(R.id.records_row_info);
        infoView.setText(info);
        infoView.setVisibility(info == null || info.isEmpty() ? View.GONE : View.VISIBLE);
        list.addView(row);
        return row;
    }
}

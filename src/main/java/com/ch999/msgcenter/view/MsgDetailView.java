/*
 * View contract for a message detail screen: show the rows, or show an empty state.
 */
package com.ch999.msgcenter.view;

import com.ch999.msgcenter.model.bean.MsgDetailData;

import java.util.List;

public interface MsgDetailView {
    void showMsgDetails(List<MsgDetailData> rows);
    void showEmpty();
}

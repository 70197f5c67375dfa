/*
 * Receives the search response for WeiZhangSearchResultActivity and writes the outcome into its
 * views. A failure shows the generic empty text; a parsed list with entries has its money and fen
 * summed into the two total views and is passed to showResults, while an empty list shows an empty
 * message carrying today's date.
 */
package com.teltalia.customer.ui.carillegal;

import com.teltalia.customer.R;
import com.yx.util.AppLog;
import com.yx.ikantu.net.ResponseHandler;
import com.yx.ikantu.net.bean.base.WeizhangItem;
import com.yx.ikantu.net.bean.data.WeizhangListRsp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Handles the search response. Every outcome ends with hideLoading.
 */
class SearchResultCallback extends ResponseHandler {

	final WeiZhangSearchResultActivity activity;

	SearchResultCallback(WeiZhangSearchResultActivity activity, Object dataClass) {
		super(dataClass);
		this.activity = activity;
	}

	@Override
	public void onError(int errorcode, String errorMsg) {
		AppLog.error("WeiZhangSearchResultActivity", "onError = " + errorMsg + "   errorcode ="+errorcode);
		activity.emptyTextView.setText(activity.getResources().getString(R.string.weizhang_result_empty_text));
		activity.hideLoading();
	}

	@Override
	public void onMessage(String errorMsg) {
		AppLog.error("WeiZhangSearchResultActivity", "onAuthError = " + errorMsg);
		activity.hideLoading();
	}

	@Override
	public void onParsed(JSONObject json, Object obj) {

		// Accumulated as int over every item; two items with money 200 and 100 and fen 3 and 6
		// give "300 元" and "9 分".
		int yanbao_money = 0;
		int yanbao_fen = 0;
			// The parsed object is cast straight to WeizhangListRsp, so any other type throws
			// ClassCastException here.
			WeizhangListRsp result = (WeizhangListRsp) obj;
			if(result != null){
			AppLog.debug("WeiZhangSearchResultActivity", "result.getCurrentpage():"
					+ result.getCurrentpage());

			AppLog
					.debug("WeiZhangSearchResultActivity", "result.getTotal():"
							+ result.getTotal());
			AppLog.debug("WeiZhangSearchResultActivity", "result.getType():"
					+ result.getType());
			AppLog.debug("WeiZhangSearchResultActivity", "result.getTotalpage():"
					+ result.getTotalpage());
			AppLog.debug("WeiZhangSearchResultActivity", "result.getItem().size():"
					+ result.getItems().size());
	

			// Totals and showResults are only reached with at least one item; otherwise the total
			// views keep their earlier text.
			if (result.getItems().size() > 0) {

				AppLog.debug("WeiZhangSearchResultActivity",
						"result.getItems().get(0).getAct():"
								+ result.getItems().get(0).getAct());
				AppLog.debug("WeiZhangSearchResultActivity",
						"result.getItems().get(0).getArea():"
								+ result.getItems().get(0).getArea());
				AppLog.debug("WeiZhangSearchResultActivity", "getDate:"
						+ result.getItems().get(0).getDate());
				AppLog.debug("WeiZhangSearchResultActivity", "getMoney:"
						+ result.getItems().get(0).getMoney());
				AppLog.debug("WeiZhangSearchResultActivity", "getHandled:"
						+ result.getItems().get(0).getHandled());

				for (int i = 0; i < result.getItems().size(); i++) {

					WeizhangItem item = result.getItems().get(i);
					yanbao_money += item.getMoney();
					yanbao_fen += item.getFen();
				}
				activity.totalMoneyView.setText(yanbao_money + " 元");
				activity.totalScoreView.setText(yanbao_fen + " 分");
				activity.showResults(result.getItems());
			}else{
				
				// The pattern uses literal Chinese year, month and day markers, and the formatted
				// current date is the single argument to the weizhang_result_empty_text2 format
				// string.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
				Date date = new Date(System.currentTimeMillis());
				String empty_text = String.format(activity.getResources().getString(R.string.weizhang_result_empty_text2)
						, sdf.format(date));
				
				
				activity.emptyTextView.setText(empty_text);
			}
			
		
		
			}else {
				// A null response only logs an error; no view changes besides the hideLoading call
				// below.
				AppLog.error("WeiZhangSearchResultActivity", "onSuccess obj==null");

			}
			activity.hideLoading();
		
	}


}

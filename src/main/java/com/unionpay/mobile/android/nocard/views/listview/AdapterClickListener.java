/*
 * Click handler for a row's icon: it reads the row index from the clicked view's Integer tag and
 * reports it as onItemDelete to the owning list's listener, if one is set.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

final class AdapterClickListener implements View.OnClickListener {
	final OptionListView.ItemAdapter adapter;

	AdapterClickListener(OptionListView.ItemAdapter itemAdapter) {
		this.adapter = itemAdapter;
	}

	@Override
	public final void onClick(View view) {
		if (adapter.outer.listener != null) {
			adapter.outer.listener.onItemDelete(((Integer) view.getTag()).intValue());
		}
	}
}

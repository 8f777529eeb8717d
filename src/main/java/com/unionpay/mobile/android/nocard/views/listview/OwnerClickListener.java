/*
 * Click handler for a whole row: it reads the row index from the view's Integer tag and reports it
 * as onItemClick to the list's listener, if one is set.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

final class OwnerClickListener implements View.OnClickListener {
	final OptionListView owner;

	OwnerClickListener(OptionListView optionListView) {
		this.owner = optionListView;
	}

	@Override
	public final void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.onItemClick(((Integer) view.getTag()).intValue());
		}
	}
}

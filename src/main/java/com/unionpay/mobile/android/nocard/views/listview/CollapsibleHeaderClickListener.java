package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

/**
 * Opens or closes the list when the header is tapped.
 */
final class CollapsibleHeaderClickListener implements View.OnClickListener {
	final CollapsibleItemView owner;

	CollapsibleHeaderClickListener(CollapsibleItemView itemView) {
		this.owner = itemView;
	}

	@Override
	public final void onClick(View view) {
		// Each tap flips the list: the first tap shows it and the next one hides it.
		owner.toggleList();
	}
}

package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

/**
 * Opens or closes the list when the header is tapped.
 */
final class SpinnerHeaderClickListener implements View.OnClickListener {
	final SpinnerItemView owner;

	SpinnerHeaderClickListener(SpinnerItemView itemView) {
		this.owner = itemView;
	}

	@Override
	public final void onClick(View view) {
		// Also works on an empty list, where the header title stays empty.
		owner.toggleList();
	}
}

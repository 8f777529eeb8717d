package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.global.Dimens;

/**
 * A row that shows a title on the left and an optional group on the right. The group holds the
 * drawable3 image first, then the drawable2 icon.
 */
public final class ItemView extends RelativeLayout {
	private Context context = null;
	private TextView titleView = null;
	private ImageView iconView = null;

	public ItemView(Context context, Drawable backgroundDrawable, Drawable drawable2, Drawable drawable3) {
		super(context);
		LinearLayout linearLayout = null;
		this.context = context;
		if (backgroundDrawable != null) {
			setBackgroundDrawable(backgroundDrawable);
		}
		int padding = Dimens.padding;
		setPadding(padding, padding, padding, padding);
		// The right-hand group is built only when at least one of the two drawables is given.
		if (!(drawable2 == null && drawable3 == null)) {
			linearLayout = new LinearLayout(context);
			linearLayout.setGravity(16);
			linearLayout.setOrientation(0);
			// The id comes from hashCode so the title can be laid out LEFT_OF this group.
			linearLayout.setId(linearLayout.hashCode());
			if (drawable3 != null) {
				ImageView imageView = new ImageView(context);
				imageView.setId(imageView.hashCode());
				imageView.setBackgroundDrawable(drawable3);
				linearLayout.addView(imageView);
			}
			if (drawable2 != null) {
				// iconView stays null without drawable2, so setIconTag and setIconClickListener
				// then do nothing.
				this.iconView = new ImageView(this.context);
				this.iconView.setBackgroundDrawable(drawable2);
				int iconWidth = Dimens.iconSize;
				android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
						iconWidth, iconWidth);
				layoutParams.leftMargin = Dimens.margin;
				linearLayout.addView(this.iconView, layoutParams);
			}
			LayoutParams layoutParams2 = new LayoutParams(-2, Dimens.rowHeight);
			layoutParams2.addRule(11, -1);
			layoutParams2.addRule(15, -1);
			layoutParams2.rightMargin = Dimens.padding;
			addView(linearLayout, layoutParams2);
		}
		LayoutParams titleLayoutParams = new LayoutParams(-2, Dimens.rowHeight);
		titleLayoutParams.addRule(9, -1);
		if (linearLayout != null) {
			// Keeps a long title from running under the right-hand group. The title is ellipsized
			// in the middle instead.
			titleLayoutParams.addRule(0, linearLayout.getId());
		}
		titleLayoutParams.addRule(15, -1);

		titleLayoutParams.leftMargin = Dimens.margin;
		titleLayoutParams.rightMargin = Dimens.margin;
		this.titleView = new TextView(context);
		this.titleView.setTextSize(20);
		this.titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		this.titleView.setGravity(16);
		this.titleView.setSingleLine();
		addView(this.titleView, titleLayoutParams);
	}

	public final void setIconTag(int index) {
		if (this.iconView != null) {
			this.iconView.setTag(Integer.valueOf(index));
		}
	}

	public final void setIconClickListener(OnClickListener onClickListener) {
		if (this.iconView != null) {
			this.iconView.setOnClickListener(onClickListener);
		}
	}

	public final void setTitle(String title) {
		if (this.titleView != null) {
			// The title is interpreted as HTML, so markup in the option text is rendered.
			this.titleView.setText(Html.fromHtml(title));
		}
	}
}

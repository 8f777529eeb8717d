/*
 * The constructor creates the right-hand group only when an icon or an arrow is given. It places
 * the title left of that group, or alone across the row when there is no group. Only iconView can
 * be changed afterwards, through setIconTag and setIconClickListener, and setTitle renders HTML.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unionpay.mobile.android.global.Dimens;

/**
 * A row that shows a title on the left and an optional group on the right. The group holds the
 * arrow image first, then the icon.
 */
public final class ItemView extends RelativeLayout {
	private Context context = null;
	private TextView titleView = null;
	private ImageView iconView = null;

	public ItemView(Context context, Drawable backgroundDrawable, Drawable iconDrawable, Drawable arrowDrawable) {
		super(context);
		LinearLayout linearLayout = null;
		this.context = context;
		if (backgroundDrawable != null) {
			setBackgroundDrawable(backgroundDrawable);
		}
		int padding = Dimens.padding;
		setPadding(padding, padding, padding, padding);
		// The group is skipped only when both drawables are null; linearLayout then stays null,
		// and the title below gets no LEFT_OF rule.
		if (!(iconDrawable == null && arrowDrawable == null)) {
			linearLayout = new LinearLayout(context);
			linearLayout.setGravity(Gravity.CENTER_VERTICAL);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			// The hashCode id lets the title's LEFT_OF rule refer to this group.
			linearLayout.setId(linearLayout.hashCode());
			if (arrowDrawable != null) {
				ImageView imageView = new ImageView(context);
				imageView.setId(imageView.hashCode());
				imageView.setBackgroundDrawable(arrowDrawable);
				linearLayout.addView(imageView);
			}
			if (iconDrawable != null) {
				// iconView stays null without iconDrawable, so setIconTag and setIconClickListener
				// then do nothing.
				this.iconView = new ImageView(this.context);
				this.iconView.setBackgroundDrawable(iconDrawable);
				int iconWidth = Dimens.iconSize;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
				layoutParams.leftMargin = Dimens.margin;
				linearLayout.addView(this.iconView, layoutParams);
			}
			// The group is Dimens.rowHeight tall and sits at the right edge, centred vertically
			// and inset by the padding.
			LayoutParams groupLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.rowHeight);
			groupLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
			groupLayoutParams.addRule(CENTER_VERTICAL, TRUE);
			groupLayoutParams.rightMargin = Dimens.padding;
			addView(linearLayout, groupLayoutParams);
		}
		LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.rowHeight);
		titleLayoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
		if (linearLayout != null) {
			// This keeps a long title from running under the group; with single-line mode and
			// middle ellipsis, the title is shortened in its middle.
			titleLayoutParams.addRule(LEFT_OF, linearLayout.getId());
		}
		titleLayoutParams.addRule(CENTER_VERTICAL, TRUE);

		titleLayoutParams.leftMargin = Dimens.margin;
		titleLayoutParams.rightMargin = Dimens.margin;
		this.titleView = new TextView(context);
		// The unit is sp, the one that setTextSize(float) uses.
		this.titleView.setTextSize(20);
		this.titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		this.titleView.setGravity(Gravity.CENTER_VERTICAL);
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
			// The title is parsed as HTML, so tags render and a literal < must be escaped; an
			// empty string clears the text.
			this.titleView.setText(Html.fromHtml(title));
		}
	}
}

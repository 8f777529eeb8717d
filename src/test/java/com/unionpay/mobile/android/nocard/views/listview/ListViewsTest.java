/*
 * Robolectric tests of the option list views: OptionListView rows and their corner backgrounds,
 * CollapsibleItemView opening and closing, and SpinnerItemView selection and removal. The test
 * class is the listener for all three views and records each callback as text in reports, so a
 * single assertion checks both which events fired and their order. The helpers walk a row's view
 * tree to find its first TextView or ImageView, and read the corner radii of the row's normal
 * background.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unionpay.mobile.android.model.OptionItem;
import com.unionpay.mobile.android.model.OptionModel;
import com.unionpay.mobile.android.resource.ResourceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListViewsTest implements OptionListView.ItemClickListener, CollapsibleItemView.ToggleListener,
		SpinnerItemView.SelectionListener {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Each callback appends one entry, e.g. "click 1" or "toggled 8", in the order the views fire
	 * them.
	 */
	private final List<String> reports = new ArrayList<String>();

	@Override
	public void onItemClick(int index) {
		reports.add("click " + index);
	}

	@Override
	public void onItemDelete(int index) {
		reports.add("delete " + index);
	}

	@Override
	public void onListToggled(View view) {
		reports.add("toggled " + view.getVisibility());
	}

	@Override
	public void onItemSelected(int index) {
		reports.add("selected " + index);
	}

	private static List<OptionItem> items(String... texts) {
		List<OptionItem> items = new ArrayList<OptionItem>();
		for (int i = 0; i < texts.length; i++) {
			// Only the first item has type 0, so only row 0 gets the item icon and its ImageView.
			items.add(new OptionItem(texts[i], i == 0 ? 0 : 1));
		}
		return items;
	}

	/** The first view of the given class in the tree, null if none. */
	private static <T extends View> T find(View view, Class<T> type) {
		// Checks the view itself before its children, depth first, so the first match in layout
		// order is returned.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String title(View row) {
		return find(row, TextView.class).getText().toString();
	}

	/** The corner radii of a row's normal background. */
	private static float[] corners(View row) {
		StateListDrawable background = (StateListDrawable) row.getBackground();
		// The state set that matches empty is the normal drawable added with new int[0], not the
		// pressed one.
		return ((GradientDrawable) background.getStateDrawable(background.findStateDrawableIndex(new int[0])))
				.getCornerRadii();
	}

	@Test
	public void optionListViewBuildsRowsThatReportTaps() {
		OptionListView list = new OptionListView(context, items("a", "b", "c"), this);
		list.setItemDrawables(Collections.singletonList(ResourceLoader.getInstance(context).getDrawable(1017)));
		list.populate();

		assertEquals(3, list.getChildCount());
		assertEquals("b", title(list.getChildAt(1)));
		list.getChildAt(1).performClick();
		// Row 0's icon reports a deletion, while a tap on the row itself reports a click.
		find(list.getChildAt(0), ImageView.class).performClick();
		// Row 1 has type 1, so it has no icon.
		assertNull(find(list.getChildAt(1), ImageView.class));
		assertEquals(Arrays.asList("click 1", "delete 0"), reports);
	}

	@Test
	public void optionListViewRoundsTheOuterCorners() {
		OptionListView list = new OptionListView(context, items("a", "b", "c"), this);
		list.populate();
		float[] none = new float[8];
		// Radii come in x,y pairs per corner: 0-1 top left, 2-3 top right, 4-5 bottom right, 6-7
		// bottom left. A top row has corners 1|2 = 3, which fills indices 0 to 3.
		float[] top = corners(list.getChildAt(0));
		float[] bottom = corners(list.getChildAt(2));
		assertTrue(top[0] > 0);
		// A middle row has no rounded corners, so all eight radii are 0.
		assertArrayEquals(none, corners(list.getChildAt(1)), 0);
		assertArrayEquals(new float[] { top[0], top[0], top[0], top[0], 0, 0, 0, 0 }, top, 0);
		// The bottom row has corners 4|8 = 12, which fills indices 4 to 7.
		assertArrayEquals(new float[] { 0, 0, 0, 0, top[0], top[0], top[0], top[0] }, bottom, 0);

		list = new OptionListView(context, items("a"), this);
		list.populate();
		float[] all = new float[8];
		Arrays.fill(all, top[0]);
		// A single row is both top and bottom, so corners 15 rounds all eight values.
		assertArrayEquals(all, corners(list.getChildAt(0)), 0);
	}

	@Test
	public void collapsibleItemViewTogglesItsList() {
		CollapsibleItemView view = new CollapsibleItemView(context, new OptionModel(items("a", "b")), this);
		View header = view.getChildAt(0);
		ViewGroup list = (ViewGroup) view.getChildAt(1);
		assertEquals("a", title(header));
		// The list starts hidden under the header, which shows item 0's text.
		assertEquals(View.GONE, list.getVisibility());

		header.performClick();
		list.getChildAt(1).performClick();
		header.performClick();
		// The header toggles visibility each time: the first click reports VISIBLE (0), the second
		// reports GONE (8). Tapping row 1 in between reports the selection but does not close the
		// list.
		assertEquals(View.GONE, list.getVisibility());
		view.showItemTitle(1);
		// The header text changes to "b" through showItemTitle.
		assertEquals("b", title(header));
		assertEquals(Arrays.asList("toggled " + View.VISIBLE, "selected 1", "toggled " + View.GONE), reports);
	}

	@Test
	public void spinnerItemViewSelectsTheTappedRow() {
		OptionModel model = new OptionModel(items("a", "b", "c"));
		SpinnerItemView view = new SpinnerItemView(context, model, this);
		View header = view.getChildAt(0);
		ViewGroup list = (ViewGroup) view.getChildAt(1);

		header.performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		list.getChildAt(2).performClick();
		assertEquals(2, model.selectedIndex);
		// A spinner row tap stores the index in the model, hides the list and retitles the header
		// in one step.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("c", title(header));
		find(list.getChildAt(0), ImageView.class).performClick();
		// In the spinner, tapping row 0's icon reports a selection of 0, not a deletion.
		assertEquals(Arrays.asList("selected 2", "selected 0"), reports);
	}

	@Test
	public void spinnerRemoveItemKeepsTheSelection() {
		OptionModel model = new OptionModel(items("a", "b", "c"));
		SpinnerItemView view = new SpinnerItemView(context, model, this);
		model.selectedIndex = 2;
		view.removeItem(0);
		// Removing a row below the selection shifts it down by one: 2 becomes 1.
		assertEquals(1, model.selectedIndex);
		assertEquals(2, ((ViewGroup) view.getChildAt(1)).getChildCount());
		view.removeItem(1);
		// Removing the selected row 1 leaves the selection at 0.
		assertEquals(0, model.selectedIndex);
		view.removeItem(0);
		// Removing the last item leaves -1, meaning nothing is selected.
		assertEquals(-1, model.selectedIndex);
		assertEquals(0, ((ViewGroup) view.getChildAt(1)).getChildCount());
		view.getChildAt(0).performClick();
		view.getChildAt(0).performClick();
		// With no items left, toggling twice does not fail, and the header shows no text.
		assertEquals("", title(view.getChildAt(0)));
	}
}

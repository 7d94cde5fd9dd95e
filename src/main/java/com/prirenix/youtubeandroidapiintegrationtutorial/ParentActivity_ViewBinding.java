/*
 * Looks up five views by id and stores them in ParentActivity's package-private fields; unbind
 * sets those fields back to null and drops the target.
 */
package com.prirenix.youtubeandroidapiintegrationtutorial;

import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pk.drasanix.pknews.R;

public class ParentActivity_ViewBinding<T extends ParentActivity> implements Unbinder {
	protected T target;

	public ParentActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Each lookup fails with an exception naming the field if the id is missing or the view
		// has another type.
		target.imgMenu = finder.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
		target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.headerTitle = finder.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", RelativeLayout.class);
		target.leftDrawer = finder.findRequiredViewAsType(source, R.id.left_drawer, "field 'leftDrawer'", ListView.class);
		target.drawer = finder.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.imgMenu = null;
		target.tvTitle = null;
		target.headerTitle = null;
		target.leftDrawer = null;
		target.drawer = null;

		this.target = null;
	}
}

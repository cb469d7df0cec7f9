/*
 * Fills MapActivity's toolbar, layoutInfo and labelInfo fields from a view tree and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; each lookup
 * fails with an exception if the id is missing or has the wrong type.
 */
package com.telvevan.aplacash.clientes.ui.common.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevan.aplacash.clientes.R;

public class MapActivity_ViewBinding implements Unbinder {
	private MapActivity target;

	@UiThread
	public MapActivity_ViewBinding(MapActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MapActivity_ViewBinding(MapActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.layoutInfo = Utils.findRequiredView(source, R.id.layoutInfo, "field 'layoutInfo'");
		target.labelInfo = Utils.findRequiredViewAsType(source, R.id.labelInfo, "field 'labelInfo'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MapActivity target = this.target;
		// A second unbind throws, since target is nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.layoutInfo = null;
		target.labelInfo = null;
	}
}

/*
 * A preference that, when clicked, calls a public method on its hosting activity whose name comes
 * from the clickMethod XML attribute. The name is read once while the preference is built from
 * attributes. onCreateView installs a click listener only if a name was found. That listener looks
 * the method up by reflection, expecting a single Preference parameter, and invokes it with the
 * clicked preference.
 */
package com.selrelor.gritsafe.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selrelor.gritsafe.AttrIds;
import com.selrelor.gritsafe.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Preference, die beim Klick die im Attribut angegebene Methode
 * der Activity aufruft.
 */
public class ButtonPreference extends Preference {

	private String clickMethodName;

	/**
	 * Built without attributes, no method name is set, so no click listener is ever installed.
	 */
	public ButtonPreference(Context context) {
		super(context);
	}

	public ButtonPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public ButtonPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		final Context context = getContext();
		final TypedArray attributes = context.obtainStyledAttributes(attrs,
				AttrIds.ButtonPreference);

		// Null when the attribute is absent from the XML.
		clickMethodName = attributes.getString(R.styleable.ButtonPreference_clickMethod);

		attributes.recycle();
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		
		if (clickMethodName != null) {
			setOnPreferenceClickListener(new OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					invokeClickMethod(preference);
					return true;
				}
			});
		}
		
		return view;
	}
	
	private void invokeClickMethod(Preference preference) {
		// Requires the preference's context to be the Activity itself; any other context makes
		// this cast throw.
		final Activity activity = (Activity) getContext();
		try {
			// getMethod finds only public methods, inherited ones included, taking exactly one
			// Preference. A missing method, an access failure or an exception thrown inside the
			// method is caught, and the click then has no effect.
			Method method = activity.getClass().getMethod(clickMethodName, Preference.class);
			method.invoke(activity, preference);
		} catch (NoSuchMethodException e1) {}
		catch (InvocationTargetException e2) {}
		catch (IllegalAccessException e3) {}
	}
}

/*
 * Thin wrappers that each pass a resource type to one lookup through Resources.getIdentifier in
 * context.getPackageName(), so the same code finds resources in whatever package it is built into.
 * A missing name gives 0, which Android treats as no resource; callers passing 0 on to views or
 * getString get a NotFoundException or nothing shown.
 */
package com.evmerel.payment.util;

import android.content.Context;

/**
 * Finds the payment screens' resources by type and name in the host app's package at run time;
 * a resource that is missing gives 0.
 */
public class ResourceUtil {

	public static int getLayoutId(Context context, String name) {
		return getIdByName(context, "layout", name);
	}

	public static int getStringId(Context context, String name) {
		return getIdByName(context, "string", name);
	}

	public static int getId(Context context, String name) {
		return getIdByName(context, "id", name);
	}

	public static int getDrawableId(Context context, String name) {
		return getIdByName(context, "drawable", name);
	}

	public static int getArrayId(Context context, String name) {
		return getIdByName(context, "array", name);
	}

	public static int getColorId(Context context, String name) {
		return getIdByName(context, "color", name);
	}

	private static int getIdByName(Context context, String className, String name) {
		int id = 0;
		try {
			// getIdentifier itself returns 0 when not found; the catch covers a failing context,
			// e.g. a null one. Lookup by name repeats on every call.
			id = context.getResources().getIdentifier(name, className, context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
}

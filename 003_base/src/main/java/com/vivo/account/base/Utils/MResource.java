/*
 * Looks up Android resource ids by name at run time instead of through compiled R constants.
 * getIdByName asks Resources.getIdentifier in the context's own package. getIdsByName reflects
 * over the app's R class to read an int array field, such as a styleable.
 */
package com.vivo.account.base.Utils;

import android.content.Context;

public class MResource {

	public static int getIdByName(Context context, String className, String name) {
		context.getPackageName();
		int id = 0;
		try {
			id = context.getResources().getIdentifier(name, className, context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Zero means not found: getIdentifier returns 0 for an unknown name, and an exception
		// leaves id at its initial 0.
		return id;
	}

	public static int[] getIdsByName(Context context, String className, String name) {
		String packageName = context.getPackageName();
		Class<?> r = null;
		int[] id = null;
		try {
			r = Class.forName(packageName + ".R");

			Class<?>[] classes = r.getClasses();
			Class<?> desireClass = null;

			for (int i = 0; i < classes.length; ++i) {
				// Nested R classes are named like pkg.R$styleable, so the part after the dollar
				// sign is compared with className.
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					desireClass = classes[i];
					break;
				}
			}

			if (desireClass != null && desireClass.getField(name).get(desireClass) != null
					&& desireClass.getField(name).get(desireClass).getClass().isArray()) {
				id = (int[]) desireClass.getField(name).get(desireClass);
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		// Null when the class or field is missing, the field is not an array, or reflection fails.
		return id;
	}
}

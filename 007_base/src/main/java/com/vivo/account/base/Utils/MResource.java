/*
 * Looks up Android resource ids by name through reflection on the app's generated R class.
 * getIdByName reads one int constant from the nested class R$className; getIdsByName searches R's
 * nested classes for a matching simple name and returns an int array field from it. Both take the
 * package from the context and print and swallow reflection failures.
 */
package com.vivo.account.base.Utils;

import android.content.Context;

import java.lang.reflect.Field;

public class MResource {
	public static int getIdByName(Context context, String className, String name) {
		String packageName= context.getPackageName();
        Class r=null;
    	int id=0;
        try {
            r = Class.forName(packageName  + ".R$" + className);
            if(r==null)
            	return id;
            Field field = r.getField(name);
            // The field is static, so the object argument is ignored; a missing class or field
            // leaves id at 0, which the caller gets back.
            id = field.getInt(r);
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
        return id;
    }
	public static int[] getIdsByName(Context context,String classs , String name){
		  String packageName= context.getPackageName();
	      Class R = null;
	      Class[] t = null;
	      Class st = null;
	      Field fieldDc = null;
	 try { 
	            R = Class.forName(packageName+".R"); 
	            t = R.getClasses(); 
	             for (int i = 0; i < t.length; i++) { 
	                  // Nested class names have the form package.R$name, so the part after '$' is
	                  // compared with classs.
	                  if (t[i].getName().split("\\$")[1].equals(classs)) { 
	                      st = t[i]; 
	                      break; 
	                       } 
	             } 
	           if(st !=null&&st.getField(name).get(st)!=null){
	        	   if(st.getField(name).get(st).getClass().isArray()){
	        		   fieldDc = st.getField(name); 
	        		   Object obj=fieldDc.get(st);
	        	   	return     (int[]) obj;
	           }}  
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
	 // Null comes back when no class matches, the field is null or not an array, or reflection
	 // fails.
	 return null;
	}
}

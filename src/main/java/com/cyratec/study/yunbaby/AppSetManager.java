/*
 * Keeps app settings and session values as strings in one private SharedPreferences file named
 * appSetPref, behind static getters and setters. initialize must run once before any other method,
 * because each accessor uses setPref directly and fails with a NullPointerException while it is
 * null. Later initialize calls keep the first preferences object. Each getter returns "" when its
 * key has never been written. Each setter writes synchronously with commit() and ignores its
 * result.
 */
package com.cyratec.study.yunbaby;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class AppSetManager {
	/**
	 * Mutable static string kept only in memory, so it is not saved to the preferences file.
	 */
	public static String allStartNum="0";
	/**
	 * These action strings are constants for notifications; they are not stored in the
	 * preferences.
	 */
	public static final String CloseActivityNoti = "com.cyratec.FINISH_ALL_ACTIVITY_NOTI";
	public static final String ChildEditedNoti = "com.cyratec.EDITED_TIP_NOTI";
	public static final String AboutLoginedNoti = "com.cyratec.LOGINED_TIP_NOTI";
	public static final String PublicShareNoti = "com.cyratec.PUBLIC_SHARE_NOTI";
	public static final String CommentShareNoti = "com.cyratec.COMMENT_SHARE_NOTI";
	public static final String DeleteShareNoti = "com.cyratec.DELETE_SHARE_NOTI";
	
	private static SharedPreferences setPref;

	public static void initialize(Application application) {
		if (setPref == null) {
			// MODE_PRIVATE limits the file to this app's user id.
			setPref = application.getSharedPreferences("appSetPref",Context.MODE_PRIVATE);
		}
	}

	 public static String getUserId() {
		 return setPref.getString("UserId", ""); 
	}
	 
	public static String getAcceptPrivateStatus() {
		return setPref.getString("Private", "");
	}
	
	public static void setAcceptPrivateStatus(String MyPrivate) {
		// commit() blocks until the write finishes, so calling a setter on the main thread waits
		// on disk.
		setPref.edit().putString("Private", MyPrivate).commit();
	}
	 
	  public static void setUserId(String MyUserId) {
		  setPref.edit().putString("UserId", MyUserId).commit();
    }

	  public static String getUserName() {
		 return setPref.getString("UserName", ""); 
	}
	  
	  public static void setUserName(String MyUserName) {
		  setPref.edit().putString("UserName", MyUserName).commit();
    }

    public static String getPhone() {
        return setPref.getString("Phone", ""); 
   }

    // Masks the middle four digits of an 11-digit phone number; other lengths give ""
    public static String getSecPhone() {
    	// Example: a stored "12345678901" has length 11 and becomes "123" + "****" + "8901". A
    	// 10-digit or empty value returns "".
    	String MyPhone=getPhone();
		String ShowPhone="";
		if (MyPhone.length()==11) {
			ShowPhone=MyPhone.substring(0, 3)+"****"+MyPhone.substring(7, 11);
		}
		return ShowPhone; 
   }
	/**
	 * Writes the "Phone" key that getPhone and getSecPhone read.
	 */
	public static void setPone(String MyPhone) {
		setPref.edit().putString("Phone", MyPhone).commit();
	}
    
	  public static String getToken() {
		 return setPref.getString("token", ""); 
	}
	  
	  public static void setToken(String MyToken) {
		  setPref.edit().putString("token", MyToken).commit();
  }
	  
	   public static String getAppVersion() {
		 return setPref.getString("appVersion", ""); 
	}
	  
	  public static void setAppVersion(String MyVersion) {
		  setPref.edit().putString("appVersion", MyVersion).commit();
 }
	  
	   public static String getApiKey() {
		 return setPref.getString("apiKey", ""); 
	}
	  
	  public static void setApiKey(String MyKey) {
		  setPref.edit().putString("apiKey", MyKey).commit();
}
	  
	  public static void saveSplashImgUrl(String url) {
		  setPref.edit().putString("splashImgUrl", url).commit();
    }
	  public static String getSplashImgUrl() {
		  return setPref.getString("splashImgUrl", "");
	} 

	  public static void saveSplashClickOutUrl(String url) {
		  setPref.edit().putString("splashClickOutUrl", url).commit();
	  }
	  public static String getSplashClickOutUrl() {
		  return setPref.getString("splashClickOutUrl", "");
	  } 
	  

	  public static void saveSplashClickInUrl(String url) {
		  setPref.edit().putString("splashClickInUrl", url).commit();
	  }
	  public static String getSplashClickInUrl() {
		  return setPref.getString("splashClickInUrl", "");
	  }
}

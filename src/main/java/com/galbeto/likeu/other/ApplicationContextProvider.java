/*
 * Stores the application context and the database manager in static fields when the process
 * starts, so getContext works from code that holds no context.
 */
package com.galbeto.likeu.other;

import android.app.Application;
import android.content.Context;

public class ApplicationContextProvider extends Application {

	private static Context sContext;
	private static DataBaseManager dataBase;
	@Override
	public void onCreate() {
		super.onCreate();
		sContext = getApplicationContext();
		dataBase = DataBaseManager.instance();
		
	}

	/**
	 * to get Application Context
	 */

	public static Context getContext() {
		return sContext;
	}
}

package com.tortalia.basemodle.http;

import android.app.Application;
import android.content.Context;

public class Initialization {

    private static Context context;

    // Created once by the Application; keeps its context for code without a Context of its own.
    public Initialization(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

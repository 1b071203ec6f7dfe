package com.tortalia.basemodle.login;

public class KeySet {

    // Name of the app's shared preferences file.
    public static final String SP_FILE_NAME = "app_data";
}

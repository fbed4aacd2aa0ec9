/*
 * Stand-in for the iss base framework's application class: a plain Application.
 */
package com.iss.app;

import android.app.Application;

public class IssAppContext extends Application {
}

/*
 * Instrumentation test scaffold that builds the app's Application under ApplicationTestCase, with
 * no test methods.
 */
package com.valberex.neet;

import android.app.Application;
import android.test.ApplicationTestCase;

public class ApplicationTest extends ApplicationTestCase<Application> {
    public ApplicationTest() {
        super(Application.class);
    }
}

/*
 * Checks the built package target/app.ap_ against the generated R and BuildConfig classes by
 * searching the text output of aapt2 dump. One test requires a resource line with matching id for
 * every R field; the other requires the badging package line to match the build constants.
 */
package com.sytenia.mwys;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class AppTest {
  static String dump(String what) throws Exception {
    // Standard output is decoded with the platform default charset.
    return new String(new ProcessBuilder("aapt2", "dump", what, "target/app.ap_").start().getInputStream().readAllBytes());
  }

  @Test
  public void everyFieldOfRNamesItsResource() throws Exception {
    String dump = dump("resources");
    for (Class<?> type : R.class.getClasses()) {
      String t = type.getSimpleName();
      for (Field f : type.getFields()) {
        String line = String.format("resource 0x%08x %s/%s\n", f.getInt(null), t,
            t.equals("style") ? f.getName().replace('_', '.') : f.getName());
        assertTrue(line, dump.contains(line));
      }
    }
  }

  @Test
  public void manifestMatchesBuildConfig() throws Exception {
    assertTrue(dump("badging").contains(String.format("package: name='%s' versionCode='%d' versionName='%s'",
        BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE, BuildConfig.VERSION_NAME)));
  }
}

/*
 * Loads the libraries in LIBRARIES once and remembers the outcome. ensureLoaded turns a failed
 * load into a CryptoInitializationException that carries the recorded link error.
 */
package app.crypto;

import com.facebook.crypto.exception.CryptoInitializationException;

import java.util.ArrayList;

public class NativeLibLoader
    implements LibraryLoader {

  public static final ArrayList<String> LIBRARIES = new ArrayList<String>() {{
    add("conceal");
  }};
  public boolean initPending = true;
  public boolean loaded = false;
  public volatile UnsatisfiedLinkError loadError = null;

  public synchronized void ensureLoaded () throws CryptoInitializationException {
    if (!this.loadLibraries()) {
      throw new CryptoInitializationException(this.loadError);
    }
  }

  public final synchronized boolean loadLibraries () {
    // After the first attempt, the cached result is returned, so a failed load is not retried.
    if (!this.initPending) {
      return this.loaded;
    }

    try {
      // Loading stops at the first library that fails to link.
      for (String library : LIBRARIES) {
        System.loadLibrary(library);
      }
      this.loaded = true;
    } catch (UnsatisfiedLinkError error) {
      this.loadError = error;
      this.loaded = false;
    }
    this.initPending = false;
    return this.loaded;
  }
}

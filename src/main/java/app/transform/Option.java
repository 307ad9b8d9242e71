package app.transform;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * Two options are equal when their keys match; the default value and the updater are ignored.
 */
public final class Option<T> {

    /**
     * Shared updater for options made with of(); it writes neither key nor value to the digest.
     */
    public static final Updater<Object> EMPTY_UPDATER =
        new Updater<Object>() {
            @Override
            public void update(
                    @NonNull byte[] keyBytes,
                    @NonNull Object value,
                    @NonNull MessageDigest messageDigest) {
                // Do nothing.
            }
        };
    @Nullable
    public final T value;
    public final String key;
    public final Updater<T> updater;
    /**
     * Filled lazily by Options.updateDiskCacheKey. It is volatile so the cached bytes are seen
     * across threads, and a racing recompute yields equal bytes.
     */
    public volatile byte[] keyBytes;

    /**
     * Creates an option.
     *
     * @param key       A non-null, non-empty key that identifies this option.
     * @param value     A nullable default value, used if no value is provided.
     * @param takeValue A non-null {@link Option.Updater} that writes a value of this option into a
     *                  MessageDigest.
     */
    public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> takeValue) {
        // Rejects both null and "".
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        // Key and value are assigned first, but a null updater still fails construction with a
        // NullPointerException.
        if (takeValue == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.updater = takeValue;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
        // The unchecked cast is harmless because the shared updater never reads the value.
        return new Option<>(key, value, (Updater<T>) EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='"
                + key
                + '\''
                + '}';
    }

    /**
     * An interface for updating a messageDigest with the byte representation of an object.
     *
     * @param <T> The type of object whose data will be written to the messageDigest.
     */
    public interface Updater<T> {
        /**
         * Update messageDigest with the byte form of the value.
         *
         * @param keyBytes      The byte representation of the key (will never be null).
         * @param value         The value to use to update the messageDigest (will never be null).
         * @param messageDigest The MessageDigest to update.
         */
        void update(
                @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}

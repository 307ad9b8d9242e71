/*
 * Keeps a set of non-null objects in one power-of-two array, placing each at its mixed hash masked
 * to the array size and probing forward to the next free slot on collision. add inserts and
 * doubles the array once size reaches three quarters of capacity. backshift removes an entry by
 * pulling later chain members back into the gap, so probing from any home slot never stops early
 * at a hole. Both work through the shared size, mask and threshold fields.
 */
package app.collect;

/**
 * Hash set using open addressing with linear probing.
 */
public final class ObjectSet<T> {

    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    @SuppressWarnings("unchecked")
    public ObjectSet() {
        // Rounds 15 up to a power of two: 15 has 28 leading zeros, so capacity is 1 << 4 = 16,
        // giving mask 15 and threshold 12.
        int initialCapacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = initialCapacity - 1;
        threshold = (int) (initialCapacity * 0.75f);
        table = (T[]) new Object[initialCapacity];
    }

    public boolean add(T o) {
        final T[] table = this.table;
        int mask = this.mask;
        // A null element throws NullPointerException here; probing stops at the first equal key,
        // which returns false as a duplicate, or at the first empty slot, which receives the
        // element.
        int i = hash(o.hashCode()) & mask;
        T key = table[i];
        if (key != null) {
            if (key.equals(o)) {
                return false;
            }
            while (true) {
                i = (i + 1) & mask;
                key = table[i];
                if (key == null) {
                    break;
                }
                if (key.equals(o)) {
                    return false;
                }
            }
        }
        table[i] = o;
        int i2 = ++size;
        // Growth check after insertion: in a 16-slot table the 12th element doubles it to 32 slots
        // with mask 31 and threshold 24; add returns true either way.
        if (i2 >= threshold) {
            final T[] oldTable = this.table;
            int length = oldTable.length;
            int newSize = length << 1;
            int newMask = newSize - 1;
            @SuppressWarnings("unchecked")
            T[] newTable = (T[]) new Object[newSize];
            // Reinserts exactly size entries: each pass scans oldTable downward from its end to
            // the next non-null slot and probes that entry into the new table, stopping when the
            // counter reaches zero.
            do {
                int i3 = i2;
                i2 = i3 - 1;
                if (i3 == 0) {
                    break;
                }
                do {
                    i = --length;
                } while (oldTable[i] == null);
                int k = oldTable[i].hashCode();
                int j = hash(k) & newMask;
                if (newTable[j] != null) {
                    do {
                        j = (j + 1) & newMask;
                    } while (newTable[j] != null);
                }
                newTable[j] = oldTable[i];
            } while (true);
            this.mask = newMask;
            threshold = (int) (newSize * 0.75F);
            this.table = newTable;
            return true;
        }
        return true;
    }

    /**
     * Clears the slot at {@code pos} and moves later entries of its probe chain back into the gap.
     */
    public boolean backshift(int pos, T[] table, int mask) {
        // The caller passes the live table and mask, and pos must hold the entry being removed,
        // since size drops by one unconditionally.
        this.size -= 1;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                T key = table[next];
                if (key == null) {
                    table[pos] = null;
                    return true;
                }
                int slot = hash(key.hashCode()) & mask;
                // Moves the entry at next into the gap unless its home slot lies cyclically in
                // (pos, next]; the two cases cover chains with and without wraparound. With mask
                // 15, pos 3 and next 5, home slot 2 moves to 3, while home slot 4 stays put.
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    table[pos] = key;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    public static int hash(int h) {
        // Multiplies by an odd constant, then xors the high half into the low half, so masking
        // down to a small table size still reflects the high bits.
        h *= -1640531527;
        h ^= h >>> 16;
        return h;
    }
}

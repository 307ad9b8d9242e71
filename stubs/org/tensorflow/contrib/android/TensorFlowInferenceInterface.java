// Stand-in for TensorFlow Mobile's TensorFlowInferenceInterface (org.tensorflow:tensorflow-android):
// the served library runs Android-only natives and no model ships, so no graph is loaded. The members
// the app calls (feed a uint8 image [1, h, w, 3], run, fetch int32 labels [1, h, w]) label each pixel
// of the fed image by one plain rule: a pixel is "person" (label 15, as in the VOC labels of a
// DeepLab graph) when the sum of its R, G and B differences from the image's border colour (the mean
// colour of the outermost ring of pixels) is more than 96; every other pixel is background (label 0).
package org.tensorflow.contrib.android;

import android.content.res.AssetManager;

import java.util.HashMap;
import java.util.Map;

public class TensorFlowInferenceInterface {
    private static final int PERSON_LABEL = 15;
    private static final int BORDER_DIFFERENCE = 96;

    private final Map<String, byte[]> feeds = new HashMap<>();
    private final Map<String, long[]> feedDims = new HashMap<>();
    private final Map<String, int[]> fetches = new HashMap<>();

    /** The model file is not read: no model ships with the app. */
    public TensorFlowInferenceInterface(AssetManager assetManager, String model) {
    }

    /** Feeds an image as bytes R, G, B per pixel, row by row, with dims {1, height, width, 3}. */
    public void feed(String inputName, byte[] src, long... dims) {
        feeds.put(inputName, src);
        feedDims.put(inputName, dims);
    }

    /** Labels the fed image; every requested output name gets the same labels. */
    public void run(String[] outputNames, boolean enableStats) {
        if (feeds.isEmpty()) {
            throw new IllegalStateException("No input was fed before run()");
        }
        String inputName = feeds.keySet().iterator().next();
        int[] labels = label(feeds.get(inputName), feedDims.get(inputName));
        fetches.clear();
        for (String outputName : outputNames) {
            fetches.put(outputName, labels);
        }
        feeds.clear();
        feedDims.clear();
    }

    /** Copies the labels of the last run into dst, one int per pixel. */
    public void fetch(String outputName, int[] dst) {
        int[] labels = fetches.get(outputName);
        if (labels == null) {
            throw new RuntimeException("Node '" + outputName + "' was not provided to run(), so it cannot be read");
        }
        System.arraycopy(labels, 0, dst, 0, Math.min(labels.length, dst.length));
    }

    /** Releases what the runs left behind; the interface is not used again after this. */
    public void close() {
        feeds.clear();
        feedDims.clear();
        fetches.clear();
    }

    private static int[] label(byte[] rgb, long[] dims) {
        int height = (int) dims[1];
        int width = (int) dims[2];
        int[] labels = new int[width * height];
        if (width == 0 || height == 0) {
            return labels;
        }
        // Mean colour of the border ring.
        long sumR = 0, sumG = 0, sumB = 0, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y != 0 && y != height - 1 && x != 0 && x != width - 1) {
                    continue;
                }
                int i = (y * width + x) * 3;
                sumR += rgb[i] & 0xFF;
                sumG += rgb[i + 1] & 0xFF;
                sumB += rgb[i + 2] & 0xFF;
                count++;
            }
        }
        int borderR = (int) (sumR / count), borderG = (int) (sumG / count), borderB = (int) (sumB / count);
        for (int p = 0; p < labels.length; p++) {
            int i = p * 3;
            int difference = Math.abs((rgb[i] & 0xFF) - borderR) + Math.abs((rgb[i + 1] & 0xFF) - borderG)
                    + Math.abs((rgb[i + 2] & 0xFF) - borderB);
            // Example: a border mean of (10, 10, 10) and a pixel of (60, 50, 20) give 50 + 40 + 10
            // = 100 > 96, so label 15; a pixel of (40, 40, 40) gives 90 and stays 0.
            labels[p] = difference > BORDER_DIFFERENCE ? PERSON_LABEL : 0;
        }
        return labels;
    }
}

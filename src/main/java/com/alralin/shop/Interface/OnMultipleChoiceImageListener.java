/*
 * Callback that delivers a whole list of image strings from one multiple choice.
 */
package com.alralin.shop.Interface;

import java.util.List;

public interface OnMultipleChoiceImageListener {
    void OnMultipleChoiceImage(List<String> images);
}

/*
 * Callback that receives the keyword string when a search is triggered.
 */
package com.renvetra.linRunShengPi.util.search.searchbox.custom;

public interface IOnSearchClickListener {

    void OnSearchClick(String keyword);

}

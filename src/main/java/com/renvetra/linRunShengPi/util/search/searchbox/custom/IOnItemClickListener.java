/*
 * Callback pair that receives an entry's string on item click and on delete click.
 */
package com.renvetra.linRunShengPi.util.search.searchbox.custom;

public interface IOnItemClickListener {

    void onItemClick(String s);

    void onItemDeleteClick(String s);

}

// Stand-in for LoadingViewFinal (cn.finalteam.loadingviewfinal): RecyclerViewFinal, used by the app
// only as a plain RecyclerView (its load-more part is never called).
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewFinal extends RecyclerView {

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

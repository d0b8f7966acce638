/*
 * Splits the dashboard's free vertical space into a primary and a secondary card height, which it
 * publishes as LiveData. Callers supply the measured total, header, footer and navigation heights.
 * The split is recomputed only in updateSizes, which setNavigationHeight calls on its first
 * accepted value.
 */
package sysdata.it.kitbase.ui.view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import sysdata.it.androidarchitecture.utils.Shared;
import sysdata.it.core.utils.Utils;

public class DashboardCardLayoutManager extends ViewModel {

    private int totalHeight = 0;
    private int headerHeight = 0;
    private int footerHeight = 0;
    private int remainingHeight = 0;
    private int navigationHeight = 0;
    private MutableLiveData<Integer> primarySize = new MutableLiveData<>();
    private MutableLiveData<Integer> secondarySize = new MutableLiveData<>();
    private MutableLiveData<Map<String, Integer>> cardSizes = new MutableLiveData<>();

    public DashboardCardLayoutManager() {
        cardSizes.setValue(new HashMap<>());
    }

    public void updateSizes() {
        int margin = (int) Utils.dpToPx(50);
        int totalInset = Shared.getTotalInset();

        // Footer height may be zero but the other four may not. Until they are all set, nothing is
        // published.
        if (totalInset == 0 || headerHeight == 0 || totalHeight == 0 || navigationHeight == 0) return;

        // Example: total 2000, inset 100, header 300, footer 200, navigation 150 and a 150 px
        // margin leave 1100, split into 770 and 330. Truncation can lose a pixel: 1001 gives 700
        // and 300.
        remainingHeight = totalHeight - totalInset - headerHeight - footerHeight - navigationHeight - margin;
        primarySize.setValue((int) (remainingHeight * 0.7));
        secondarySize.setValue((int) (remainingHeight * 0.3));
    }

    public MutableLiveData<Integer> getPrimarySize() {
        return primarySize;
    }

    public MutableLiveData<Integer> getSecondarySize() {
        return secondarySize;
    }

    public void setNavigationHeight(int height) {
        // Only the first non-zero height is kept, so header, footer or total heights set
        // afterwards are not applied unless updateSizes is called again.
        if (this.navigationHeight != 0) return;
        this.navigationHeight = height;
        updateSizes();
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    public void putCardSize(String id, int size) {
        // The map is changed in place without setValue, so cardSizes observers are not notified.
        this.cardSizes.getValue().put(id, size);
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }
}

/*
 * Supplies a ViewPager2 with one dashboard card fragment per card in its list. setCards replaces
 * the list contents and records the section name. createFragment builds a Bundle with the card's
 * id, a fixed dashboard section value and the last height passed to setExpectedHeight, then asks
 * DependencyManager for a DashboardCardWidget built from that Bundle, the section name and the
 * context. Each fragment copies the height and section when it is created, so they should be set
 * before the pager creates its pages.
 */
package sysdata.it.kitbase.ui.widget.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.kitbase.ui.fragment.DashboardCardWidget;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiInterface;

public class KitCardListFragmentPagerAdapter extends FragmentStateAdapter {

    private final String TAG = getClass().getSimpleName();

    /**
     * Starts empty, so getItemCount returns 0 until setCards is called.
     */
    private List<DashboardCardUiInterface> cards = new ArrayList<>();
    private Context context;
    private String sectionName;
    /**
     * Height forwarded to each new card fragment; it stays 0 until setExpectedHeight is called.
     */
    private int expectedHeight = 0;

    public KitCardListFragmentPagerAdapter(@NonNull FragmentManager fm, Lifecycle lifecycle, Context context) {
        super(fm, lifecycle);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment createFragment(int pos) {
        if (cards == null) {
            return null;
        } else {
            final Bundle args = new Bundle();
            args.putString("CARD_ID_KEY", this.cards.get(pos).getId());
            args.putString("SECTION_KEY", "SECTION_DASHBOARD");
            args.putInt("DashboardKitFragment.Bundle.ExpectedHeight",this.expectedHeight);
            DashboardCardWidget cardWidget = DependencyManager.getService(DashboardCardWidget.class, "DashboardCardWidget", args, this.sectionName, context);
            return cardWidget;
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Empties the list and notifies the pager, so it drops its pages.
     */
    public void clearCards() {
        cards.clear();
        notifyDataSetChanged();
    }

    /**
     * The given cards are copied into the adapter's own list, so later changes to the caller's
     * list do not show here. Unlike clearCards, no change notification is sent.
     */
    public void setCards(List<DashboardCardUiInterface> cards, String sectionName) {
        this.sectionName = sectionName;
        if (this.cards == null) {
            this.cards = new ArrayList<>();
        } else {
            this.cards.clear();
        }
        this.cards.addAll(cards);
    }

    /**
     * Only fragments created after this call receive the new height.
     */
    public void setExpectedHeight(int h) {
        this.expectedHeight=h;
    }
}

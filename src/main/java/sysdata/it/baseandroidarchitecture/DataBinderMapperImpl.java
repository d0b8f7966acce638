/*
 * Supplies the app module's data-binding mapper. It binds no layouts itself and answers null or 0
 * to every lookup. Through collectDependencies it hands over the mappers of four libraries, which
 * the data-binding runtime then queries for the layouts those libraries own.
 */
package sysdata.it.baseandroidarchitecture;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns its default 0 for any layoutId, and the tag checks in both getDataBinder
   * overloads never throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With no views there is nothing to check or bind; otherwise only the tag of the first view is
    // examined.
    if(views == null || views.length == 0) {
      return null;
    }
    android.view.View view = views[0];
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The app module binds no layouts of its own.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new sysdata.it.core.DataBinderMapperImpl());
    result.add(new sysdata.it.kitbase.DataBinderMapperImpl());
    result.add(new sysdata.it.kitseggiolino.DataBinderMapperImpl());
    return result;
  }
}

package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, normally written by the data-binding compiler: it merges the
 * app's mapper, which collects the module mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new sysdata.it.baseandroidarchitecture.DataBinderMapperImpl());
  }
}

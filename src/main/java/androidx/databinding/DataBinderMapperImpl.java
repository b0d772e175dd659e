package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this name: it merges the app module's
 * mapper, which in turn collects its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new su.fentelin.paymaster.DataBinderMapperImpl());
  }
}

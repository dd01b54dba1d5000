// Stand-in for the data-binding mapper the build generates for BaseRecyclerViewAdapterHelper; it binds none of
// the app's layouts: data binding's own MergedDataBinderMapper, with no mappers added, answers none.
package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}

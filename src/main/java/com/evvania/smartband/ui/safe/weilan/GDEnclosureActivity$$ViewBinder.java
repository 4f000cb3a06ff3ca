/*
 * Binds the fence screen's title bar and map view from the inflated layout into the activity's
 * fields, and clears both again on unbind.
 */
package com.evvania.smartband.ui.safe.weilan;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class GDEnclosureActivity$$ViewBinder<T extends GDEnclosureActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Both views are required: findRequiredView fails when the id is absent, and castView checks the
   * view against the field's type before it is assigned.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.gdenclosure_basetitlelayout = ((BaseTitleLayout)finder.castView((View)finder.findRequiredView(source, R.id.gdenclosure_basetitlelayout, "field 'gdenclosure_basetitlelayout'"), R.id.gdenclosure_basetitlelayout, "field 'gdenclosure_basetitlelayout'"));
    target.gdenclosure_mapview = ((MapView)finder.castView((View)finder.findRequiredView(source, R.id.gdenclosure_mapview, "field 'gdenclosure_mapview'"), R.id.gdenclosure_mapview, "field 'gdenclosure_mapview'"));
  }
  
  public void unbind(T target)
  {
    target.gdenclosure_basetitlelayout = null;
    target.gdenclosure_mapview = null;
  }
}

/*
 * Wires the address search screen to its layout. The text field, clear icon and result list are
 * stored in the activity, and clicks on both the clear icon and the cancel view are forwarded to
 * myClick.
 */
package com.evvania.smartband.ui.safe.weilan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.searchaddress_et = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.searchaddress_et, "field 'searchaddress_et'"), R.id.searchaddress_et, "field 'searchaddress_et'"));
    // The clear icon is fetched once and reused, because it both fills a field and gets the click
    // listener. The message names both uses, so a missing view reports each of them.
    View view = (View)finder.findRequiredView(source, R.id.searchaddress_delete, "field 'searchaddress_delete' and method 'myClick'");
    target.searchaddress_delete = ((ImageView)finder.castView(view, R.id.searchaddress_delete, "field 'searchaddress_delete'"));
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach myClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.myClick(clickedView);
      }
    });
    target.searchaddress_recyclerview = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.searchaddress_recyclerview, "field 'searchaddress_recyclerview'"), R.id.searchaddress_recyclerview, "field 'searchaddress_recyclerview'"));
    ((View)finder.findRequiredView(source, R.id.searchaddress_cancel, "method 'myClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.myClick(clickedView);
      }
    });
  }
  
  /**
   * The cancel view has no field, so only the three stored views are cleared.
   */
  public void unbind(T target)
  {
    target.searchaddress_et = null;
    target.searchaddress_delete = null;
    target.searchaddress_recyclerview = null;
  }
}

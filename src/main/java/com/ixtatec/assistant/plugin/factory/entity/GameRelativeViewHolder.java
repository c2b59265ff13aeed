/*
 * View holder with a container layout plus title and subtitle text, and no card reference.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.LinearLayout;
import android.widget.TextView;

public class GameRelativeViewHolder
extends CardViewHolder
{
  LinearLayout container;
  TextView subtitle;
  TextView title;
}

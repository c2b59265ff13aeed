/*
 * View holder with package-private title and subtitle text fields, and no card reference.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import android.widget.TextView;

public class GameRelativeTextHolder
extends CardViewHolder
{
  TextView subtitle;
  TextView title;
}

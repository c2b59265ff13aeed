/*
 * Orders pool items by their integer status, lowest first, for sorting through the raw Comparator
 * interface.
 */
package com.ixtatec.assistant.plugin.factory.entity;

import java.util.Comparator;

class PoolStatusComparator implements Comparator {
   final Pool pool;

   PoolStatusComparator(Pool pool) {
      this.pool = pool;
   }

   @Override
   public int compare(Object lhs, Object rhs) {
      return this.compareStatus((Pool.PoolItem) lhs, (Pool.PoolItem) rhs);
   }

   /**
    * Example: statuses 3 and 1 give 1, and 1 and 3 give -1, so lower statuses sort first. Equal
    * statuses give 0. Comparing instead of subtracting cannot overflow.
    */
   public int compareStatus(Pool.PoolItem item1, Pool.PoolItem item2) {
      int result = 0;
      int status1 = item1.getStatus();
      int status2 = item2.getStatus();
      if(status1 < status2) {
         result = -1;
      } else if(status1 != status2) {
         result = 1;
      }

      return result;
   }
}

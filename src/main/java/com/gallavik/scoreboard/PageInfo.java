/*
 * Holds scoreboard paging: first page 1, the current page, and five rows per page.
 */
package com.gallavik.scoreboard;

public class PageInfo {
  public final int top_page;
  public int current_page;
  public final int per_page_num;
  
  public PageInfo(){
    this.top_page = 1;
    this.current_page = 1;
    this.per_page_num = 5;
  }
}

/*
 * Holds one page of a paged message query: the MessageVo rows in list, plus the page counters and
 * navigation numbers that came with them. Most counters are strings, so callers parse them before
 * doing arithmetic. Only the four page-position flags are booleans, and navigatepageNums is the
 * only numeric list.
 */
package com.landatro.mobilemrb.ui.main.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：新闻分页 VO
 */

public class PageInfoOfpatientNews implements Serializable {
    /**
     * Row and page counters such as endRow, pageNum, pageSize and total are text, and an unset
     * value stays null rather than zero.
     */
    private String endRow;
    private String firstPage;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * firstPage and isFirstPage are separate fields, as are lastPage and isLastPage. The string
     * ones hold text and the boolean ones hold a flag.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private String lastPage;
    private String navigateFirstPage;
    private String navigateLastPage;
    private String navigatePages;
    private String nextPage;
    private String pageNum;
    private String pageSize;
    private String pages;
    private String prePage;
    private String size;
    private String startRow;
    private String total;
    /**
     * list stays null until setList is called, and the getter returns this same list object, so
     * changes made through it affect this page.
     */
    private List<MessageVo> list;
    private List<Integer>  navigatepageNums;

    public String getEndRow() {
        return endRow;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public List<MessageVo> getList() {
        return list;
    }

    public String getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public String getNavigateLastPage() {
        return navigateLastPage;
    }

    public String getNavigatePages() {
        return navigatePages;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPages() {
        return pages;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getSize() {
        return size;
    }

    public String getStartRow() {
        return startRow;
    }

    public String getTotal() {
        return total;
    }

    /**
     * isFirstPage reads the boolean field while getFirstPage reads the string one, so pick the
     * accessor by the type you need.
     */
    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setEndRow(String endRow) {
        this.endRow = endRow;
    }

    public void setFirstPage(String firstPage) {
        this.firstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * setLastPage is overloaded: setLastPage(true) sets isLastPage, while setLastPage("5") sets
     * the string lastPage. Java picks the method by argument type, so passing the other type
     * changes the other field.
     */
    public void setLastPage(boolean last) {
        isLastPage = last;
    }

    public void setList(List<MessageVo> list) {
        this.list = list;
    }

    public void setNavigateFirstPage(String navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public void setNavigateLastPage(String navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public void setNavigatePages(String navigatePages) {
        this.navigatePages = navigatePages;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * This follows the same overload pattern as setLastPage: the boolean version sets isFirstPage
     * and the string version above sets firstPage.
     */
    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }
}

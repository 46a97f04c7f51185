/*
 * A serializable paging envelope that holds one page of HospitalInfoVo records together with
 * position and navigation data. Counters such as the page number, page size, row bounds and total
 * are kept as Strings, so callers must parse them. Four flags are booleans. The firstPage and
 * lastPage names each back two fields: a String page number and a boolean flag, reached through
 * differently named getters and overloaded setters. The class keeps the flags and counters
 * independent and does not check that they agree.
 */
package com.landatro.mobilemrb.ui.main.home.member.bean;

import java.io.Serializable;
import java.util.List;

public class PageInfoOfpatientHospital implements Serializable {
    private String endRow;
    private String firstPage;
    /**
     * These four flags are set independently of the String counters, so hasNextPage may disagree
     * with nextPage unless the source keeps them consistent.
     */
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    private boolean isFirstPage;
    private boolean isLastPage;
    /**
     * The String page number paired with the isLastPage flag; getLastPage returns this, and
     * isLastPage returns the flag.
     */
    private String lastPage;
    /**
     * The records of the current page; the list reference is stored and returned without copying.
     */
    private List<HospitalInfoVo> list;
    private String navigateFirstPage;
    private String navigateLastPage;
    private String navigatePages;
    /**
     * The only numeric list in the class, holding the page numbers offered for navigation.
     */
    private List<Integer> navigatepageNums;
    private String nextPage;
    private String pageNum;
    private String pageSize;
    private String pages;
    private String prePage;
    private String size;
    private String startRow;
    /**
     * Held as a String, like the other counters, so parsing it can throw NumberFormatException if
     * the value is not numeric.
     */
    private String total;

    public String getEndRow() {
        return endRow;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public String getLastPage() {
        return lastPage;
    }

    public List<HospitalInfoVo> getList() {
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
     * Returns the boolean flag, not the String firstPage value that getFirstPage returns.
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
     * This boolean overload sets isLastPage, while setLastPage(String) sets the lastPage field, so
     * the argument type decides which field changes.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void setList(List<HospitalInfoVo> list) {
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
     * This boolean overload sets the isFirstPage flag, while setFirstPage(String) sets the
     * firstPage page number.
     */
    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    /**
     * Stores the String page number; the boolean flag with the same base name is left unchanged.
     */
    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }
}

package com.syvovo.weexapp.entity;

import java.util.List;

/**
 * Data of the two-column picker a Weex page asks for (module showDoubleComponentsPicker), parsed from
 * its JSON: a title and the first-column entries, each with the second-column entries under it.
 */
public class PickerEntity {
    private String title;
    private List<PickerData> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PickerData> getData() {
        return data;
    }

    public void setData(List<PickerData> data) {
        this.data = data;
    }

    /** A first-column entry. */
    public static class PickerData {
        private String title;
        private List<PickerChildrenData> children;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<PickerChildrenData> getChildren() {
            return children;
        }

        public void setChildren(List<PickerChildrenData> children) {
            this.children = children;
        }
    }

    /** A second-column entry. */
    public static class PickerChildrenData {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

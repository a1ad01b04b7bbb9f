/*
 * Carries the chat's welcome answer as getter-only data: a greeting, menu chips that pair a text
 * with a link, and question tabs that each hold a name and a list of title-and-answer items.
 * IMChatActivity reads all three parts to build its greeting row, the chips and the fast menu.
 */
package com.ch999.im.imui.model;

import java.util.List;

/**
 * The chat's welcome info: the greeting, the menu chips shown above the input and the question
 * tabs of the fast menu.
 */
public class IMWelcomeInfoBean {
    /**
     * A null greeting adds no greeting row in the chat.
     */
    private String welcome;
    private List<MainMenusBean> mainMenus;
    private List<QuestionsBean> questions;

    public String getWelcome() { return welcome; }
    public List<MainMenusBean> getMainMenus() { return mainMenus; }
    public List<QuestionsBean> getQuestions() { return questions; }

    /**
     * The chat sends a chip's text as ordinary text when the chip is tapped. The link is not read
     * there.
     */
    public static class MainMenusBean {
        private String text;
        private String link;

        public String getText() { return text; }
        public String getLink() { return link; }
    }

    public static class QuestionsBean {
        private String tabName;
        private List<QuestionItemsBean> questionItems;

        public String getTabName() { return tabName; }
        public List<QuestionItemsBean> getQuestionItems() { return questionItems; }

        /**
         * The chat sends an item's title as ordinary text when the item is tapped.
         */
        public static class QuestionItemsBean {
            private String title;
            private String answer;

            public String getTitle() { return title; }
            public String getAnswer() { return answer; }
        }
    }
}

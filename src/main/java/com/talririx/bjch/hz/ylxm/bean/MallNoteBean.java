package com.talririx.bjch.hz.ylxm.bean;

/**
 * A notice of the mall marquee: subType 2 is an in-app article whose id is connectUrl. Same fields as NoteBean.
 */
public class MallNoteBean extends NoteBean {
}

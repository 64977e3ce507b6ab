package app.label;

/** The shop's feature labels: a shop has a feature when its label is enabled. */
public enum ContentLabel {
    CyteRo, Referee, LocationMember, MemberModule, Article, Album, Video
}

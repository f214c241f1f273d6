package tv.solrozo

//标题和描述
class TitleDescription(val title: String, val description: String)

package com.bralatro.youxu.database.table;

public class Tag2 {

	private Long id;
	private Long serverId;
	private String name;
	private String color;
	private String description;
	private Integer sortOrder;
	private String icon;
	private String group;
	private String parentId;
	private String iconUrl;
	private String extra;
	private String label;
	private String hint;
	private String prefix;
	private String suffix;
	private String code;
	private String unit;
	private Integer level;
	private java.util.Date createdAt;
	private Boolean enabled;
	private java.util.Date updatedAt;
	private Integer version;

	public Tag2() {
	}

	public Tag2(Long id) {
		this.id = id;
	}

	public Tag2(Long id, Long serverId, String name, String color,
			String description, Integer sortOrder, String icon, String group,
			String parentId, String iconUrl, String extra, String label,
			String hint, String prefix, String suffix, String code,
			String unit, Integer level, java.util.Date createdAt,
			Boolean enabled, java.util.Date updatedAt, Integer version) {
		this.id = id;
		this.serverId = serverId;
		this.name = name;
		this.color = color;
		this.description = description;
		this.sortOrder = sortOrder;
		this.icon = icon;
		this.group = group;
		this.parentId = parentId;
		this.iconUrl = iconUrl;
		this.extra = extra;
		this.label = label;
		this.hint = hint;
		this.prefix = prefix;
		this.suffix = suffix;
		this.code = code;
		this.unit = unit;
		this.level = level;
		this.createdAt = createdAt;
		this.enabled = enabled;
		this.updatedAt = updatedAt;
		this.version = version;
	}

	public Long getId() {
		return id;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setId(Long id) {
		this.id = id;

	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCreatedAt(java.util.Date createdAt) {
		this.createdAt = createdAt;
	}

	public Long getServerId() {
		return serverId;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setServerId(Long serverId) {
		this.serverId = serverId;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setUpdatedAt(java.util.Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getName() {
		return name;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getColor() {
		return color;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public Integer getSortOrder() {
		return sortOrder;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getGroup() {
		return group;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getParentId() {
		return parentId;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getExtra() {
		return extra;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getLabel() {
		return label;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getHint() {
		return hint;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getCode() {
		return code;
	}

	public String getUnit() {
		return unit;
	}

	public Integer getLevel() {
		return level;
	}

	public java.util.Date getCreatedAt() {
		return createdAt;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public java.util.Date getUpdatedAt() {
		return updatedAt;
	}

	public Integer getVersion() {
		return version;
	}

}
